/*
 * Uploads one local image as a multipart "file" part through CommonApiService. The upload goes
 * through a lazily created singleton. uploadFile first tries BitmapUtil.zoomPicFile and falls back
 * to the original path when that returns null. It shows a LoadingDataDialog, enqueues the call,
 * and closes the dialog on both success and failure. The result then goes to the listener: the
 * picUrl on success, or a message on failure. Listener and dialog are instance fields of the
 * singleton, so every caller shares them. setUpLoadListener must therefore run before the response
 * arrives.
 */
package com.telvatra.app.util;

import android.content.Context;

import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.Bean.UpDateImge;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.service.CommonApiService;
import com.telvatra.app.view.LoadingDataDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadImageHelper {
    /**
     * Raw-typed listener shared by all callers. It receives results even for uploads that started
     * before it was set. If it is null when a response arrives, the callback throws
     * NullPointerException.
     */
    private UpLoadListener upLoadListener;
    private static UploadImageHelper mUploadImageHelper;

    private UploadImageHelper() {
    }

    public static UploadImageHelper getInstance() {
        if (mUploadImageHelper == null) {
            // The second null check inside the lock keeps two threads that both passed the first
            // check from creating separate instances.
            synchronized (RetrofitClient.class) {
                if (mUploadImageHelper == null) {
                    mUploadImageHelper = new UploadImageHelper();
                }
            }
        }
        return mUploadImageHelper;
    }

    public UpLoadListener getUpLoadListener() {
        return upLoadListener;
    }

    public void setUpLoadListener(UpLoadListener upLoadListener) {
        this.upLoadListener = upLoadListener;
    }


    /**
     * One dialog belongs to the singleton, so overlapping uploads show and stop the same dialog.
     */
    private LoadingDataDialog mDialog = new LoadingDataDialog();

    public void uploadFile(String file_path, final Context context) {
        CommonApiService service = RetrofitClient.getInstance().create(CommonApiService.class);
        //压缩本地图片，得到要上传的文件
        File file = BitmapUtil.zoomPicFile(file_path);
        if (file == null) {
            // The fallback path is used without checking that the file exists.
            file = new File(file_path);
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是"file"
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<BaseCallModel<UpDateImge>> call = service.upload(body);
        // The dialog is shown before enqueueing, and both callbacks close it only if it is still
        // showing.
        mDialog.startProgressDialog(context);
        call.enqueue(new MyCallback<BaseCallModel<UpDateImge>>() {
            @Override
            public void onSuc(Response<BaseCallModel<UpDateImge>> response) {
                if (mDialog!=null&&mDialog.isShowing()){
                    mDialog.stopProgressDialog();
                }
                BaseCallModel<UpDateImge> result = response.body();
                // A null body throws here. A null data field is reported to the failure callback.
                UpDateImge upDateImge = result.data;
                if (upDateImge!=null){
                    // The listener receives the picUrl string, not the UpDateImge object.
                    upLoadListener.onSucceedListener(upDateImge.getPicUrl());
                } else {
                    upLoadListener.onFailListener("图片上传失败");
                }
            }

            @Override
            public void onFail(String msg) {
                if (mDialog!=null&&mDialog.isShowing()){
                    mDialog.stopProgressDialog();
                }
                // The failure message from MyCallback is forwarded unchanged.
                upLoadListener.onFailListener(msg);
            }
        });
    }

}
