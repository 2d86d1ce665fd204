/*
 * Binds VideoPlayerActivity to VideoModel. The five public methods forward the view's token and
 * ids to mModel. The replies come back through modelResponse, where the bundle's "url" chooses the
 * callback and what chooses between data and error. For example, "/account/add_favorites" with
 * what 1 reaches showAddFavorite. Any of the four handled paths with what 2 reaches showMessage
 * with obj's text.
 */
package com.pro.lindasynchrony.activity.VideoPlayer;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.mvp.model.VideoModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class VideoPresenter extends BasePresenter<VideoModel,VideoPlayerActivity> {

    public VideoPresenter(VideoPlayerActivity view) {
        super(view);
    }

    @Override
    public VideoModel binModel(Handler mH) {
        return new VideoModel(mH);
    }

    @Override
    public void modelResponse(Message msg) {
        // A message lacking a "url" entry throws here. This switch has no default, so paths other
        // than the four listed fall through and nothing happens.
        String url=msg.getData().get("url").toString();
        switch (url){
            case "/course/get_lists":
                switch (msg.what){
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        // Each path routes what 2 to the same showMessage, so every error message
                        // looks the same to the view.
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/add_bookrack":
                switch (msg.what){
                    case 1:
                        mView.showBookaddOK(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/add_favorites":
                switch (msg.what){
                    case 1:
                        mView.showAddFavorite(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/book/get_lists_by_ids":
                switch (msg.what){
                    case 1:
                        mView.getBook(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    /**
     * The bookId is passed as the model's ids argument. Replies under "/book/get_lists_by_ids"
     * reach the view's getBook callback.
     */
    public void getBook(String token,String bookId) {
        mModel.getBookById(token,bookId);
    }
    public void getVedioPlay(String token,String bookId,String type){
        mModel.getVideoList(token,bookId,type);
    }
    public void addBookList(String token,String ids){
        mModel.addBookList(token,ids);
    }
    public void addFavirite(String token,String courseId,String type) {
        mModel.addFavirite(token, courseId, type);
    }
    /**
     * Forwards only; modelResponse has no case naming a click path, so this call's reply never
     * reaches the view through the switch.
     */
    public void clickVideo(String token,String course_id,String type){
        mModel.clickVideo(token,course_id,type);
    }
}
