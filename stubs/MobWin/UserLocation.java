/*
 * Stand-in for the MobWIN SDK's location payload: only the members that the data layer uses.
 */
package MobWin;

public class UserLocation {
    public GPS gps;
    public Cell cell;

    public void setGps(GPS gps) { this.gps = gps; }
    public void setCell(Cell cell) { this.cell = cell; }
}
