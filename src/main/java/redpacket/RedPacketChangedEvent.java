package redpacket;

/**
 * Posted on the app bus when red packets of an item changed; targetType is what they hang on
 * (SendPacketEntity.RedPacketTargetType), targetId the item.
 */
public class RedPacketChangedEvent {

    private int targetType;
    private int targetId;

    public RedPacketChangedEvent(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }
}
