/*
 * Looks up text in the point-read books already downloaded. The search button passes the trimmed
 * input to translate. translate walks every folder of the SD cache directory, parses each
 * book.json with fastjson into ClickSdEntity, and gathers the matching sentences into one text
 * block. There is no presenter and no network call, so results come only from files already on
 * storage.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.ClickSdEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;

import java.io.File;

/**
 * Tool screen opened from the home floating menu. Its "type" extra is the menu position; the only
 * tool is 翻译 (type "0"): it looks the typed text up in the sentences of the downloaded point-read
 * books and shows each found sentence with its translation.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.headText)).setText("翻译");
        findViewById(R.id.returnBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The input is trimmed first, so text made only of spaces counts as empty and gets
                // the prompt instead of a search.
                translate(((EditText) findViewById(R.id.search_input)).getText().toString().trim());
            }
        });
    }

    /**
     * Reads the book.json of each downloaded book folder and lists every sentence whose english
     * (ignoring case) or chinese holds the text, the found side first.
     */
    private void translate(String text) {
        if (text.isEmpty()) {
            showMessage("请输入要翻译的内容");
            return;
        }
        StringBuilder result = new StringBuilder();
        String[] books = new File(SDCardUtils.getSDCardCacheDir(this)).list();
        // File.list returns null when the cache directory is missing or can't be read; the empty
        // array then leads straight to the not-found message.
        for (String bookId : books == null ? new String[0] : books) {
            String json = SDCardUtils.getFileFromSD(bookId, this);
            if (json == null) {
                continue;  // not a book folder, or unreadable
            }
            for (ClickSdEntity.ListsBean chapter : JSON.parseObject(json, ClickSdEntity.class).getLists()) {
                for (ClickSdEntity.ListsBean.ImagesBean page : chapter.getImages()) {
                    for (ClickSdEntity.ListsBean.Audios sentence : page.getAudios()) {
                        // Both sides are lowercased for the english test, so "Apple" finds
                        // "apple". A sentence that matches in both languages is added once, in the
                        // english-first form.
                        if (sentence.getEnglish().toLowerCase().contains(text.toLowerCase())) {
                            result.append(sentence.getEnglish()).append(" — ").append(sentence.getChinese()).append("\n");
                        } else if (sentence.getChinese().contains(text)) {
                            result.append(sentence.getChinese()).append(" — ").append(sentence.getEnglish()).append("\n");
                        }
                    }
                }
            }
        }
        ((TextView) findViewById(R.id.search_result)).setText(result.length() > 0 ? result.toString().trim()
                : "已下载的点读书中没有“" + text + "”，请先下载点读书");
    }

    @Override
    public BasePresenter binPresenter() {
        return null;
    }
}
