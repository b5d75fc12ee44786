package unnamed;

/** "Images" page of Insta_Download_Activity: the saved post and story images (MyImageFragment2). */
public class ImageFragment extends MyImageFragment2 {
}
