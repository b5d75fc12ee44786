package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow1;

public class SlideshowClickListener implements View.OnClickListener{

    public final int position;
    public final ImageGridAdapter host;

    public SlideshowClickListener(ImageGridAdapter host, int position){
        this.host=host;
        this.position=position;
    }

    @Override
    public void onClick(View view){

        // Opens Photo_Slideshow1 at this item's position in host.imagePaths. The keys "array1",
        // "pos" and "boolean" must match what Photo_Slideshow1 reads.
        Intent intent=new Intent(host.activity.getApplicationContext(), Photo_Slideshow1.class);
        intent.putStringArrayListExtra("array1",host.imagePaths);
        intent.putExtra("pos",position);
        intent.putExtra("boolean",true);
        host.activity.startActivity(intent);
    }

}
