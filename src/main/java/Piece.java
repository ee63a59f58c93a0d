// The ceiling and floor look of a part of the map.
public final class Piece {
    
    public Texture upperTexture;
    public Texture lowerTexture;
    public int textureOffset;
    public int upperShade;
    public int lowerShade;
    public boolean[] flags;
}
