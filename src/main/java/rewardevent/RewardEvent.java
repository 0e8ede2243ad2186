package rewardevent;

/**
 * Posted on the app bus with the result of a reward (tip) given from a page: scene 1 a post;
 * status 1 done, 2 failed (error); rewardType 3 money (orderId, gold, desc kept for the pay
 * result), 4 gold (the page is told at once through functionName). sourceTag is the page.
 */
public class RewardEvent {
    private String sourceTag;
    private int scene;
    private int status;
    private int rewardType;
    private int orderId;
    private float gold;
    private String desc;
    private String error;
    private Extra extra;
    private String functionName;

    public RewardEvent(String sourceTag, int scene, int status, int rewardType, int orderId, float gold, String desc,
            String error, Extra extra, String functionName) {
        this.sourceTag = sourceTag;
        this.scene = scene;
        this.status = status;
        this.rewardType = rewardType;
        this.orderId = orderId;
        this.gold = gold;
        this.desc = desc;
        this.error = error;
        this.extra = extra;
        this.functionName = functionName;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getOrderId() {
        return orderId;
    }

    public float getGold() {
        return gold;
    }

    public String getDesc() {
        return desc;
    }

    public String getError() {
        return error;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * What the reward said (its message).
     */
    public static class Extra {
        private String content;

        public Extra(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
