/*
 * Stand-in for the MobWIN SDK's GPS payload: only the members that the data layer uses.
 */
package MobWin;

public class GPS {
    public int gpsType, altitude, latitude, longitude;

    public void setGpsType(int gpsType) { this.gpsType = gpsType; }
    public void setAltitude(int altitude) { this.altitude = altitude; }
    public void setLatitude(int latitude) { this.latitude = latitude; }
    public void setLongitude(int longitude) { this.longitude = longitude; }
}
