package unnamed;

import android.content.Context;

/** AlertDialog2 under the name DeleteFileClickListener uses; its Builder's create() gives this type. */
public class AppAlertDialog extends AlertDialog2 {

    protected AppAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog2.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public AppAlertDialog create() {
            return AlertDialog2.create(new AppAlertDialog(context), params);
        }
    }
}
