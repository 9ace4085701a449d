/*
 * Plain mutable record of one bubble: its centre position, a Size object shared with other
 * bubbles, and the collectible index that chose that size.
 */
package effect.bubble.data;

public class Bubble {
    public static class Size {
        public Size(float w, float h) {
            width = w;
            height = h;
        }

        public float width;
        public float height;
    }

    public float positionX;
    public float positionY;
    public Size size;
    public int index;

}
