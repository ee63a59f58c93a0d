public final class Renderer {
    
    public static int difficulty;
    public static Board level;
    // 128 columns (the clip arrays of TileStrip) by 143 rows (those of SpanTable), ARGB, row by row.
    public static int[] frameBuffer = new int[128 * 143];
    
    /**
     * Texture-maps columns start to end (inclusive) of a ceiling or floor row, viewHeight away from
     * the eye. Positions and height are 16.16 with one texel per unit, the angle runs 0 to 4095 for
     * a full turn, and shade is brightness out of 256 (256 leaves the texel as it is, 0 is black).
     */
    public static void drawSpan(int start, int end, int row, int[] pixels, int width, int textureOffset, int viewX, int viewY, int viewAngle, int shade, int viewHeight) {
        int height = pixels.length / width;
        int cos = FixedMath.cos(viewAngle);
        int sin = FixedMath.sin(viewAngle);
        // The horizon lies between rows 70 and 71, so the row is |row - 70.5| below or above it;
        // with a focal length of 64 columns its distance is viewHeight * 64 / |row - 70.5|.
        int distance = FixedMath.div(viewHeight, Math.abs(2 * row - 141) << 15) * 64;
        for (int column = start; column <= end; column++) {
            // The column lies (column - 63.5) / 64 of the distance to the side of the centre.
            int side = FixedMath.mul(distance, (2 * column - 127) << 9);
            int x = viewX + FixedMath.mul(distance, cos) - FixedMath.mul(side, sin);
            int y = viewY + FixedMath.mul(distance, sin) + FixedMath.mul(side, cos);
            int u = Math.floorMod((x >> 16) + textureOffset, width);
            int v = Math.floorMod(y >> 16, height);
            int texel = pixels[v * width + u];
            frameBuffer[row * 128 + column] = 0xFF000000 | ((texel >> 16 & 255) * shade >> 8) << 16 | ((texel >> 8 & 255) * shade >> 8) << 8 | (texel & 255) * shade >> 8;
        }
    }
}
