package unnamed;

/** "Videos" page of Insta_Download_Activity: the saved post and story videos (MyVideoFragment). */
public class VideoFragment extends MyVideoFragment {
}
