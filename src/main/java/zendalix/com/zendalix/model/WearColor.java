/*
 * Holds one color as a fixed description and value, plus a position that has no setter here and
 * only shows up in toString.
 */
package zendalix.com.zendalix.model;

public class WearColor {

    private final String colorDescription;
    private final String colorValue;
    private int position;

    public WearColor(String colorDescription, String colorValue){
        this.colorDescription = colorDescription;
        this.colorValue = colorValue;
    }

    /**
     * Only the value has a getter; the description is reachable only through toString.
     */
    public String getColorValue() {
        return colorValue;
    }

    @Override
    public String toString() {
        return "WearColor{" +
                "pos=" + position +
                ", colorDesc='" + colorDescription + '\'' +
                ", colorVal='" + colorValue + '\'' +
                '}';
    }
}
