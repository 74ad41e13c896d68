/*
 * Handles java.sql.Timestamp by delegating to a java.util.Date adapter obtained from the factory's
 * first argument, and converts the result to a Timestamp through its millisecond value.
 */
package db.sqltypes;

import f9.h_2;
import f9.v_2;
import f9.w;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends v_2<java.sql.Timestamp> {

    public static final w factory = new w() {
        @Override
        public <T> v_2<T> a(h_2 gson, l9.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                final v_2 dateTypeAdapter = gson.c(new l9.a_2<>(Date.class));
                return (v_2<T>) new SqlTimestampAdapter(dateTypeAdapter);
            }
            return null;
        }
    };

    public final v_2<Date> dateAdapter;

    public SqlTimestampAdapter(v_2 dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp a(m9.a_2 in) throws IOException {
        Date date = dateAdapter.a(in);
        // A null date yields a null Timestamp; otherwise only millisecond precision carries over.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void b(m9.b_2 out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so it is passed to the date adapter unchanged.
        dateAdapter.b(out, value);
    }
}
