package com.evvilia.activity.event.publish;

/**
 * A picked video's size (width x height) for the editor item at position.
 */
public class ImageEvent {

    private final int width;
    private final int height;
    private final int position;

    public ImageEvent(int width, int height, int position) {
        this.width = width;
        this.height = height;
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPosition() {
        return position;
    }
}
