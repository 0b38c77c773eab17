// Stand-in for the HeavenTao media library's long holder (an out parameter).
package HeavenTao.Data;

public class HTLong {
    public long m_Val;
}
