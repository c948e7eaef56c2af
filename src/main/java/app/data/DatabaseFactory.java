package app.data;

import android.content.Context;

import com.evlarex.database.JaltevioNewsDatabase;

public final class DatabaseFactory implements ez.d_2 {
    public static JaltevioNewsDatabase provideDatabase(Context context) {
        return ez.c_2.c(DatabaseModule.instance.provideDatabase(context));
    }
}
