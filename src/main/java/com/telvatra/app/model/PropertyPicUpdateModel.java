/*
 * Upload model that supplies a picture File for a multipart upload and parses the server's reply
 * for the stored picture URL. One constructor takes a File as is. The other takes a local path,
 * keeps it in localUrl and replaces the file with a compressed copy. parsModel(String) stores
 * data.picUrl with its double quotes removed, or on failure stores the reply's info and sets code
 * -1.
 */
package com.telvatra.app.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseUploadModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.util.BitmapUtil;
import com.telvatra.app.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * @Description: 物业图片上传
 */
public class PropertyPicUpdateModel extends BaseUploadModel {

    private String url;

    private File mfile;

    private String info;

    /**
     * This holds the URL from a successful reply and is what getResult returns.
     */
    private String picUrl;

    private String localUrl;

    public String getLocalUrl() {
        return localUrl;
    }



    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }


    /**
     * With this constructor the file is uploaded unchanged and localUrl stays null.
     */
    public PropertyPicUpdateModel(String url, File mfile) {
        super();
        this.url = url;
        this.mfile = mfile;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Compression runs inside this constructor, so the decode and save happen on whichever thread
     * creates the model.
     */
    public PropertyPicUpdateModel(String url, String file) {
        super();
        this.url = url;
        this.localUrl = file;
        mfile = zoomPicFile(file);
    }

    /**
     * The picture at the path is decoded into a smaller Bitmap by BitmapUtil and saved under a
     * name derived from the path. The returned File is the saved copy, or the original path if
     * saving throws.
     */
    public File zoomPicFile(String file) {
        // 图片压缩
        new BitmapUtil(600, 400);
        Bitmap smallBitmap = BitmapUtil.getSmallBitmap(file);// 将路径转化为文件并压缩，
        // 路径使用本地路径
        File tempfile = null;
        // If saving throws IOException, the original picture file is uploaded instead.
        try {
            tempfile = BitmapUtil.saveFile(smallBitmap,
                    BitmapUtil.getFileName(file));// 将压缩后的图片保存到文件
        } catch (IOException e) {
            e.printStackTrace();
            tempfile = new File(file);
        }
        // recycle frees the bitmap's pixel memory, so it must come after saveFile has written the
        // image.
        smallBitmap.recycle();
        return tempfile;
    }

    @Override
    public String getPath() {
        return url;
    }

    @Override
    public Object getParam() {
        // No extra parameters are sent; the content of the upload comes from getFile.
        return "";
    }

    @Override
    public String getResult() {
        return picUrl;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String info1 = JsonUtil.getKeyToString(data, "data");
                picUrl = JsonUtil.getKeyToString(info1, "picUrl");
                if (!TextUtils.isEmpty(picUrl)) {
                    // For example, the value "\"/img/a.jpg\"" becomes /img/a.jpg once every double
                    // quote is removed.
                    if (picUrl.contains("\"")) {
                        picUrl = picUrl.replace("\"", "");
                    }
                }
            } else {
                info = JsonUtil.getKeyToString(data, "info");
                // The info text is passed through StringUtil.removeYingHao before it is stored.
                info = StringUtil.removeYingHao(info);
                this.setCode(-1);
            }
        } else {
            this.setCode(-1);
        }
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    @Override
    public File getFile() {
        // Garbage collection is requested each time the file is handed out for upload.
        System.gc();
        return mfile;
    }

}
