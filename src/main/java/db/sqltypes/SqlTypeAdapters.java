/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and publishes the three SQL
 * factories only if it can. Otherwise all three stay null, so callers must check sqlAvailable, or
 * check for null, before using them.
 */
package db.sqltypes;

import f9.w;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeAdapters {

    public static final boolean sqlAvailable;

    public static w dateFactory;
    public static w timeFactory;
    public static w timestampFactory;

    static {
        boolean sqlTypesSupported;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupported = false;
        }

        sqlAvailable = sqlTypesSupported;
        if (sqlAvailable) {
            dateFactory = SqlDateAdapter.factory;
            timeFactory = SqlTimeAdapter.factory;
            timestampFactory = SqlTimestampAdapter.factory;
        } else {
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }

    /**
     * These are empty subclasses that fix the type argument to java.sql.Date and
     * java.sql.Timestamp.
     */
    public static final class SqlDateToken extends i9.d_2<Date> {
    }

    public static final class SqlTimestampToken extends i9.d_2<Timestamp> {
    }
}
