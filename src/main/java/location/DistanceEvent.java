package location;

/**
 * Posted on the app bus with the distance to a user as text (e.g. "1.2km"); type names the page
 * that learned it (3: a user's dating data tab).
 */
public class DistanceEvent {
    private int type;
    private String distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
