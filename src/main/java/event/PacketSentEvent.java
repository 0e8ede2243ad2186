package event;

/**
 * Posted on the event bus when a red packet has been sent to a target (see SendPacketEntity).
 */
public class PacketSentEvent {

    private final int targetType;
    private final int targetId;

    public PacketSentEvent(int targetType, int targetId) {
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
