/*
 * Supplier that builds a Room database of class All_Video_Data named "dm.db" on the module's
 * application context and returns its video DAO. Each call to get builds a new database instance.
 */
package unnamed;

import androidx.room.Room;

import com.app.photovideo.photoeditor.videodownloader.mycusto.All_Video_Data;

public final class VideoDaoProvider implements Supplier {
  public final AppModule module;

  public VideoDaoProvider(AppModule appModule) {
    this.module = appModule;
  }

  @Override
  public Object get() {
    if (this.module == null) {
      throw null;
    }
    VideoDao videoDao = Room.databaseBuilder(AppModule.appContext, All_Video_Data.class, "dm.db").build().videoDao();
    // A null DAO is rejected here with the given message.
    AppUtils.checkNotNull(videoDao, "Cannot return null from a non-@Nullable @Provides method");
    return videoDao;
  }
}
