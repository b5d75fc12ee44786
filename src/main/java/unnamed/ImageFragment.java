package unnamed;

/** "Images" page of Insta_Download_Activity: the saved post and story images (MySavedImageFragment). */
public class ImageFragment extends MySavedImageFragment {
}
