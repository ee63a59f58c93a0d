// 16.16 fixed point: 65536 is 1.
public final class FixedMath {
    
    public static int div(int a, int b) {
        return (int) (((long) a << 16) / b);
    }
    
    public static int mul(int a, int b) {
        return (int) ((long) a * b >> 16);
    }
    
    // Angles run 0 to 4095 for a full turn.
    public static int sin(int angle) {
        return (int) (Math.sin(angle * Math.PI / 2048) * 65536);
    }
    
    public static int cos(int angle) {
        return sin(angle + 1024);
    }
}
