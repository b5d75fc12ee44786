package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow;

public class SlideshowClickListener implements View.OnClickListener{

    public final int position;
    public final ImageGridAdapter host;

    public SlideshowClickListener(ImageGridAdapter host, int position){
        this.host=host;
        this.position=position;
    }

    @Override
    public void onClick(View view){

        // Opens Photo_Slideshow at this item's position in host.imagePaths. The keys "array",
        // "pos" and "boolean" must match what Photo_Slideshow reads.
        Intent intent=new Intent(host.activity.getApplicationContext(), Photo_Slideshow.class);
        intent.putStringArrayListExtra("array",host.imagePaths);
        intent.putExtra("pos",position);
        intent.putExtra("boolean",true);
        host.activity.startActivity(intent);
    }

}
