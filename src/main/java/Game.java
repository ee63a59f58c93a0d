// Per-type tables indexed by difficulty (0, 1, 2). Scales are 16.16 fixed point, 65536 being
// full size.
public final class Game {
    
    /**
     * These are energies for type 3001. Cell takes the entry at Renderer.difficulty, for example
     * 40 at difficulty 2.
     */
    public static int[] energy3001 = {20, 30, 40};
    public static int[] energy3002 = {60, 90, 120};
    public static int[] energy3003 = {100, 150, 200};
    public static int[] energy3004 = {30, 45, 60};
    public static int[] energy3005 = {150, 225, 300};
    public static int[] energy3006 = {400, 600, 800};
    /**
     * These are scales for type 3001, read by getScale at the current difficulty. Types without a
     * table, such as 10, get 65536.
     */
    public static int[] scale3001 = {57344, 65536, 73728};
    public static int[] scale3002 = {65536, 73728, 81920};
    public static int[] scale3003 = {81920, 90112, 98304};
    public static int[] scale3004 = {49152, 49152, 57344};
    public static int[] scale3005 = {98304, 106496, 114688};
    public static int[] scale3006 = {131072, 131072, 147456};
}
