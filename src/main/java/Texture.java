public final class Texture {
    
    // ARGB texels, row by row; the height is pixels.length / width.
    public int[] pixels;
    public int width;
    
    public Texture(int[] pixels, int width) {
        this.pixels = pixels;
        this.width = width;
    }
}
