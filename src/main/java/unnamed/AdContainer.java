package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** An activity that hosts the app's ads and ad-backed lists: the base of every BaseActivity. */
public abstract class AdContainer extends AppCompatActivity {
}
