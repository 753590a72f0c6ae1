/*
 * Stand-in for the MobWIN SDK's cell payload: only the members that the data layer uses.
 */
package MobWin;

public class Cell {
    public int cellId, lac;
    public short mcc, mnc;

    public void setCellId(int cellId) { this.cellId = cellId; }
    public void setLac(int lac) { this.lac = lac; }
    public void setMcc(short mcc) { this.mcc = mcc; }
    public void setMnc(short mnc) { this.mnc = mnc; }
}
