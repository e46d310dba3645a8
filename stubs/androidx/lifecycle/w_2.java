// Stand-in for lifecycle-process's process lifecycle owner.
package androidx.lifecycle;

public class w_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final o_2 f = new o_2();
}
