// Stand-in for the danmaku library's item base type (short name kept as the app uses it).
package master.flame.danmaku.b.a;

/** What the view's callback is told about; the items themselves are c_2. */
public abstract class e {
}
