// Stand-in for EpMedia's image overlay (stubs/): an image drawn over the whole video by EpEditor.
package VideoHandle;

public class EpDraw {
    final String path;
    final int x;
    final int y;
    final float width;
    final float height;
    int rotate;

    /** The image at path, scaled to width x height, with its top-left corner at x,y; animated is not used. */
    public EpDraw(String path, int x, int y, float width, float height, boolean animated) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Clockwise degrees. */
    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
