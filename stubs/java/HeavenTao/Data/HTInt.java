// Stand-in for the HeavenTao media library's int holder (an out parameter).
package HeavenTao.Data;

public class HTInt {
    public int m_Val;
}
