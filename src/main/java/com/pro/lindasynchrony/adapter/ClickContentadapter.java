/*
 * Binds a book's page images from the local cache into rows. Each row decodes its image file at
 * reduced size, sizes its frame to the image view once laid out, and lays a DianReadView over
 * pages that have audio. Taps on that overlay are forwarded, with the row position and frame
 * height, to the listener set through setOnClickItemPositionLinster.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.lindasynchrony.Entity.ClickSdEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.DianReadView;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;
import com.pro.lindasynchrony.utils.LogPrint;

import java.util.List;

public class ClickContentadapter extends BaseQuickAdapter<ClickSdEntity.ListsBean.ImagesBean, BaseViewHolder> {


    private Context context;
    private OnClickItemPositionWithHeightLinster onClickItemPositionWithHeightLinster;
    /**
     * Shared by all rows and rewritten by each posted size read, so they hold the last row
     * measured; they are only logged.
     */
    private int ImageWidth, ImageHeight;
    /**
     * Folder name under the SD card cache directory from which this book's images are read.
     */
    private String book_Id;


    public ClickContentadapter(int layoutResId, List data, Context context, String id) {

        super(layoutResId, data);
        this.context = context;
        this.book_Id = id;

    }

    public void setOnClickItemPositionLinster(OnClickItemPositionWithHeightLinster onClickItemPositionWithHeightLinster) {
        this.onClickItemPositionWithHeightLinster = onClickItemPositionWithHeightLinster;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ClickSdEntity.ListsBean.ImagesBean item) {
        FrameLayout frameLayout = helper.getView(R.id.layout_frame);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        final ImageView imageView = helper.getView(R.id.image_view);
        //布局完成后按图片的测量高度设置外层布局高度
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ImageWidth = imageView.getMeasuredWidth();
                ImageHeight = imageView.getMeasuredHeight();
                layoutParams.height = ImageHeight;
                frameLayout.setLayoutParams(layoutParams);
                LogPrint.printError("图片的高度" + ImageWidth + "图片高度" + ImageHeight);
            }
        });

        // The cache directory string is joined directly to the book id, so any separator before
        // the id must come from that string.
        String imagePath = SDCardUtils.getSDCardCacheDir(context) + book_Id + "/" + item.getImage_url();

        //读取imagePath路径下的图片并设置压缩比例
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;  //按比例大小压缩图片 2->1/2
        // For example, a 1200x800 file decodes as 600x400, a quarter of the memory. If the file is
        // missing or unreadable, decodeFile gives null and the image view is cleared.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
        if (imageView != null)
            imageView.setImageBitmap(bitmap);
        addView(context, frameLayout, item, helper.getAdapterPosition());
    }

    private void addView(Context context, FrameLayout layout, final ClickSdEntity.ListsBean.ImagesBean item, final int position) {

        // Clearing first stops a recycled row from keeping the overlay of the page it showed
        // before.
        layout.removeAllViews();
        // Pages without audio get no overlay and so no tap handling.
        if (item.getAudios().size() != 0) {
            layout.addView(new DianReadView(item, position, context, new OnClickItemPositionLinster() {
                @Override
                public void OnClick(int position, Object data) {
                    // Forwards this row's height, which the post above set from its image. The
                    // listener must be set before the first tap.
                    onClickItemPositionWithHeightLinster.OnClick(position, layout.getHeight(), data);
                }

                @Override
                public void OnClick(int position, int height, Object data) {

                }
            }));

        }


    }

}
