/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package air.com.slots.boss;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "air.com.slots.boss.permission.C2D_MESSAGE";
    }
}
