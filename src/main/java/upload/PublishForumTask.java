package upload;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * The background publish of a forum post from the new editor.
 */
public class PublishForumTask extends UploadTask {

    public final PublishForumPageData pageData;

    public PublishForumTask(PublishForumPageData pageData) {
        this.pageData = pageData;
    }
}
