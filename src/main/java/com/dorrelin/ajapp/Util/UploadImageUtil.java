/*
 * Adds timestamp watermarks to images and uploads them through CosServiceUtils, then reports the
 * whole list to a listener once every image has a result. The first uploadPicsToObs skips entries
 * that already hold a serverPath and watermarks the rest on an RxJava io thread. On the main
 * thread it then dismisses the wait dialog and passes the list to showMultiDialog, which submits
 * one upload task per image to ThreadPoolManager. The second overload works on CacheImgData
 * records: it watermarks and saves them on the calling thread and starts the uploads directly.
 * Both flows share isUploading: a call made while it is true returns without calling its listener.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;

import com.dorrelin.ajapp.Bean.ImageUploadStatus;
import com.dorrelin.ajapp.data.CacheImgData;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 图片上传工具类
 */
public class UploadImageUtil {

  /**
   * 正在上传标志
   */
  private boolean isUploading = false;
  /**
   * 当前上传任务
   */
  private Runnable currentUploadRunnable = null;

  /**
   * 上传多张图片到OBS
   * @param mContext      上下文
   * @param uploadFileList  封裝上传信息的对象集合
   * @param isPda         是否是PDA打开
   * @param onResultListener  数据回调接口
   */
  public void uploadPicsToObs(Context mContext, List<ImageUploadStatus> uploadFileList, boolean isPda, OnMultiResultListener onResultListener) {
    // Setting the flag before any work means repeated calls during a batch are dropped silently
    // instead of starting a parallel batch.
    if (isUploading) {
      return;
    } else {
      isUploading = true;
    }

    ArrayList<ImageUploadStatus> realUploadList = new ArrayList<>();
    for (ImageUploadStatus f : uploadFileList) {
      // Null entries and entries that already have a serverPath are left out, so the listener
      // receives only the images handled in this call.
      if (f != null && f.serverPath == null) {
        realUploadList.add(f);
      }
    }

    WaitDialog.show("");
    Observable.create((ObservableOnSubscribe<ArrayList<ImageUploadStatus>>) emitter -> {
      ArrayList<ImageUploadStatus> currentList = new ArrayList<>();
      for (ImageUploadStatus uploadStatus : realUploadList) {
        String haveWaterMarkFilePath = PictureUtil.addTimeFlagToPic(uploadStatus.localPath, false);
        // An empty result means watermarking failed. A toast is shown and the unmarked local image
        // is uploaded instead, so the image stays in the batch.
        if (!haveWaterMarkFilePath.equals("")) {
          uploadStatus.filePath = haveWaterMarkFilePath;
          currentList.add(uploadStatus);
        } else {
          PDAUtils.showErrorToast("AddWaterMarkFail!\n\nDriverId：" + PDAUtils.getDriverId() +
                  "\nTime：" + com.blankj.utilcode.util.TimeUtils.getNowString());
          {
            uploadStatus.filePath = uploadStatus.localPath;
            currentList.add(uploadStatus);
          }
        }
      }
      // Emits the whole list once; the subscriber then switches to the main thread to dismiss the
      // dialog and start the uploads.
      emitter.onNext(currentList);
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<ArrayList<ImageUploadStatus>>) list -> {
              WaitDialog.dismiss();
              showMultiDialog(mContext, list, isPda, onResultListener);
            });
  }

  /**
   * 上传图片方法
   * @param mCtx 上下文
   * @param fileList 封裝上传信息的对象集合
   * @param listener 数据回调接口
   */
  private void showMultiDialog(Context mCtx, ArrayList<ImageUploadStatus> fileList, boolean isPda, OnMultiResultListener listener) {
    // The listener fires once, when the number of results reaches max. Failures add null so they
    // still count. An empty list calls the listener at once.
    int max = fileList.size();
    // The flag has to be cleared here, because with no uploads no callback would ever run to clear
    // it.
    if (max == 0) {
      isUploading = false;
      listener.onSuccess(fileList);
      return;
    }
    // Collects one entry per finished upload in this batch; its size, not its contents, decides
    // when the listener fires.
    ArrayList<String> getSuccessCount = new ArrayList<>();
    for (ImageUploadStatus file : fileList) {
      // Each task captures its own file, and the field keeps only the task submitted last. The
      // object name adds a random number from 375 to 10373 and the last five characters of the PDA
      // code (a code ending in 12345 gives _12345_), so that code must be at least five characters
      // long.
      currentUploadRunnable = () -> {
        // 存放路径：AjApp/日期/AjPhoto年月日时分秒+随机数_PDA编号后五位_司机ID.png
        String picFile = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/" +
                "AjPhoto" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + "_" +
                PDAUtils.getPDACode().substring(PDAUtils.getPDACode().length() - 5, PDAUtils.getPDACode().length()) + "_" +
                PDAUtils.getDriverId() + ".png";
        FileUtils.writeLogToFile("[MultiUpload]准备上传图片，图片本地路径：" + file + "__图片COS路径：" + picFile +
                "__图片是否存在：" + new File(file.filePath).exists() +
                "__图片大小：" + new File(file.filePath).length() / 1024 + "KB" +
                "__图片可疑：" + (new File(file.filePath).length() < 15360 ? "是" : "否"));
        File fileByDefaultSdP = new File(file.filePath);
        if (isPda) {
          // On a PDA, files of at most 15360 bytes are logged as Base64, and files of at most
          // 51200 bytes are logged again with a data-URI prefix, so a 12 KB file is logged twice.
          if (fileByDefaultSdP.length() <= 15360) {
            FileUtils.writeLogToFile("[MultiUpload]*******可疑图片Base64：" + Base64Util.getBase64(TransferUtils.path2Stream(file.filePath)));
          }

          if (fileByDefaultSdP.length() <= 51200) {
            FileUtils.writeLogToFile("出现小于50KB图片，Base64数据如下：\ndata:image/png;base64," + Base64Util.imageToBase64(fileByDefaultSdP));
          }

          // length/1024 must exceed 100: a 103,000-byte file (100 by integer division) is left
          // alone, while a 103,424-byte file goes to CompressUtils.compressImg. The next log line
          // re-reads the same File's length.
          if (fileByDefaultSdP.length() / 1024 > 100) {
            FileUtils.writeLogToFile("[MultiUpload]图片超过100K大小，压缩前oldFile大小为：" + fileByDefaultSdP.length() / 1024 + "KB");
            CompressUtils.compressImg(100, fileByDefaultSdP);
            FileUtils.writeLogToFile("[MultiUpload]图片超过100K大小，压缩后oldFile大小为：" + fileByDefaultSdP.length() / 1024 + "KB");
          }
        }

        CosServiceUtils.OnResultListener onResultListener = new CosServiceUtils.OnResultListener() {
          @Override
          public void onProgress(int progress) {
          }

          @Override
          public void onSuccess(String url, String originalPath) {
            DebugUtils.getInstance().debug("【Multi-COS】图片上传成功：" + url);
            for (ImageUploadStatus file : fileList) {
              // Results are matched back by path, so every entry whose filePath equals
              // originalPath receives the url.
              if (file.filePath.equals(originalPath)) {
                file.serverPath = url;
              }
            }

            getSuccessCount.add(url);
            // Success and failure end the same way, so a caller can tell a failed image only by
            // its serverPath still being null.
            if (getSuccessCount.size() == max) {
              isUploading = false;
              listener.onSuccess(fileList);
            }
          }

          @Override
          public void onFail(String originalPath) {
            getSuccessCount.add(null);
            if (getSuccessCount.size() == max) {
              isUploading = false;
              listener.onSuccess(fileList);
            }
          }
        };

        CosServiceUtils.uploadPicToObs(mCtx, picFile, fileByDefaultSdP, false, onResultListener);
      };
      ThreadPoolManager.getInstance().execute(currentUploadRunnable);
    }
  }

  /**
   * 多图片上传方法
   * @param mCtx 上下文
   * @param cacheImgLists 自定义的封装图片信息的对象集合
   * @param listener      数据回调接口
   */
  public void uploadPicsToObs(Context mCtx, List<CacheImgData> cacheImgLists, OnMultiImgResultListener listener) {
    if (isUploading) {
      return;
    } else {
      isUploading = true;
    }

    ArrayList<CacheImgData> realUploadList = new ArrayList<>();

    for (CacheImgData imgCache : cacheImgLists) {
      String haveWaterMarkFilePath = null;
      // Images of type 0 are never watermarked; they, and images whose watermarking returns null
      // or "", keep their original local path as the upload path.
      if (imgCache.getImgType() != 0) {
        haveWaterMarkFilePath = PictureUtil.addTimeFlagToPic(imgCache.getImgLocalPath(), false);
      }
      if (haveWaterMarkFilePath != null && !haveWaterMarkFilePath.isEmpty()) {
        imgCache.setHaveWaterMarkFilePath(haveWaterMarkFilePath);
        realUploadList.add(imgCache);
      } else {
        imgCache.setHaveWaterMarkFilePath(imgCache.getImgLocalPath());
        realUploadList.add(imgCache);
      }
      // Each record is saved with its chosen upload path before any upload starts.
      imgCache.save();
    }

    showMultiDialog(mCtx, realUploadList, listener);
  }

  /**
   * 上传图片方法
   * @param mCtx 上下文
   * @param fileList 图片信息集合
   * @param listener 数据回调接口
   */
  private void showMultiDialog(Context mCtx, ArrayList<CacheImgData> fileList, OnMultiImgResultListener listener) {
    int max = fileList.size();
    // Holds one entry per finished image, including missing files that are skipped; the listener
    // fires when its size equals max.
    ArrayList<String> getSuccessCount = new ArrayList<>();
    for (CacheImgData file : fileList) {
      // 存放路径：AjApp/日期/AjPhoto年月日时分秒+随机数_PDA编号后五位_司机ID.png
      String picFile = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/" +
              "AjPhoto" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + "_" +
              PDAUtils.getPDACode().substring(PDAUtils.getPDACode().length() - 5, PDAUtils.getPDACode().length()) + "_" +
              PDAUtils.getDriverId() + ".png";
      FileUtils.writeLogToFile("[MultiUpload]准备上传图片，图片本地路径：" + file + "__图片COS路径：" + picFile +
              "__图片是否存在：" + new File(file.getHaveWaterMarkFilePath()).exists() +
              "__图片大小：" + new File(file.getHaveWaterMarkFilePath()).length() / 1024 + "KB" +
              "__图片可疑：" + (new File(file.getHaveWaterMarkFilePath()).length() < 15360 ? "是" : "否"));

      File fileByDefaultSdP = new File(file.getHaveWaterMarkFilePath());
      // A missing file counts as a failed result without an upload, so the total can still reach
      // max; if it is the last result, the listener fires from here.
      if (!fileByDefaultSdP.exists()) {
        getSuccessCount.add(null);
        if (getSuccessCount.size() == max) {
          isUploading = false;
          listener.onSuccess(fileList);
        }
        continue;
      }

      CosServiceUtils.OnResultListener onResultListener = new CosServiceUtils.OnResultListener() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(String url, String originalPath) {
          DebugUtils.getInstance().debug("【Multi-COS】图片上传成功：" + url);
          for (CacheImgData file : fileList) {
            if (file.getHaveWaterMarkFilePath().equals(originalPath)) {
              // The url is saved on the record at once, before the rest of the batch completes.
              file.setImgUrl(url);
              SugarRecord.save(file);
              // The uploaded file is then deleted. For type-0 images and failed watermarks this
              // path is the original local image, so that original file is deleted.
              File tempHaveWMFile = new File(file.getHaveWaterMarkFilePath());
              if (tempHaveWMFile.exists()) {
                tempHaveWMFile.delete();
              }
            }
          }

          getSuccessCount.add(url);
          if (getSuccessCount.size() == max) {
            isUploading = false;
            listener.onSuccess(fileList);
          }
        }

        @Override
        public void onFail(String originalPath) {
          // A failure leaves imgUrl as it was, which is how a caller can pick failures out of the
          // returned list.
          getSuccessCount.add(null);
          if (getSuccessCount.size() == max) {
            isUploading = false;
            listener.onSuccess(fileList);
          }
        }
      };

      CosServiceUtils.uploadPicToObs(mCtx, picFile, fileByDefaultSdP, false, onResultListener);
    }
  }

  /**
   * 多张图片上传实现图片上传结果回调接口
   */
  public interface OnMultiResultListener {
    /**
     * 上传成功回调
     * @param list  封装图片信息的集合
     */
    void onSuccess(List<ImageUploadStatus> list);
  }

  /**
   * 多图上传回调接口
   */
  public interface OnMultiImgResultListener {
    /**
     * 多图上传成功回调
     * @param list 封装图片信息的集合
     */
    void onSuccess(List<CacheImgData> list);
  }
}
