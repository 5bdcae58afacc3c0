/*
 * Sends HTTP requests through a Retrofit API and turns each reply into a callback on a BaseView,
 * tagged with the caller's action code so one view can tell its requests apart. Every request
 * method builds a Call, enqueues it and records it in a shared list, which cancel later walks to
 * stop all outstanding work. JSON replies are parsed with Gson into BaseModel or BaseListModel: an
 * HTTP 200 whose status field is 200 goes to onSuccess (onFileSuccess for uploads), and any other
 * outcome goes to onError. File downloads write the body to disk, report progress to the view, and
 * report the saved path as a FileModel.
 */
package driver.bd.cn.xzpresenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import driver.bd.cn.network.RetrofitApi;
import driver.bd.cn.network.RetrofitService;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.network.model.FileModel;
import driver.bd.cn.network.progress.DownloadProgressHandler;
import driver.bd.cn.network.progress.ProgressHelper;
import driver.bd.cn.xzview.BaseView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclass presenters call the protected request helpers. Each helper returns at once; results
 * arrive later through the callbacks on the view.
 */
public class BasePresenter {
    /**
     * Built once in the constructor and shared by every request helper except doPostFile, which
     * builds its own instance.
     */
    private RetrofitApi coreApi = null;
    /**
     * Receives every onSuccess, onError, onFileSuccess and progress callback. doPostFile and
     * doFileDownload use the view passed to them as an argument instead of this field.
     */
    protected BaseView baseView;
    /**
     * Every Call created by this presenter is appended here and never removed, so cancel reaches
     * finished calls as well as pending ones.
     */
    private ArrayList<Call> calls = new ArrayList<>();

    public BasePresenter(BaseView baseView) {
        this.baseView = baseView;
        // Building the service here means a presenter can issue requests as soon as it exists,
        // with no separate init step.
        this.coreApi = RetrofitService.createRetrofitService(RetrofitApi.class);
    }

    /**
     * Form-style POST whose reply is one object. type must describe a BaseModel subtype, because
     * the parsed value is assigned to BaseModel; any other type fails the assignment inside the
     * try and is reported as a parse error. jsonString is handed to the API unchanged, alongside
     * the form fields.
     */
    protected void doPost(final Type type, String url, Map<String, String> params, final int action, String jsonString) {
        // addCommonParams turns a null map into an empty one, so callers may pass null when there
        // are no fields.
        Call<ResponseBody> call = coreApi.doPost(url, addCommonParams(params), jsonString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 leads to parsing. 404, 500 and every other code go to onError with
                // the fixed code 1000 and a message that ends with the HTTP code, for example a
                // 503 gives a message ending in 503.
                switch (response.code()) {
                    case 200:
                        try {
                            // Reads the whole body as a string. A read failure goes to the outer
                            // catch and passes the exception's message to onError with code 1000.
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                // A body that is not valid JSON, or one that parses to null so
                                // that getStatus throws, is caught below and becomes the fixed
                                // parse-failure message with code 1000.
                                BaseModel baseModel = gson.fromJson(responseBodyString, type);
                                // The server's own status field decides the outcome, not the HTTP
                                // code. For example an HTTP 200 carrying status 401 calls
                                // onError(401, server message, action).
                                if (baseModel.getStatus() != 200) {
                                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The view gets code 1000 for every parse problem, so it cannot
                                // tell a malformed body from a type mismatch.
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    // 404 and 500 get their own wording. Both still use code 1000, so only the
                    // message text shows which one happened.
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no network or a timeout end here. The Throwable is
                // not passed on, and the view sees only code 1000 and a fixed message.
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        // The call is recorded after it is enqueued, so cancel can stop it later even while it is
        // in flight.
        calls.add(call);
    }

    /**
     * Same request and error handling as doPost, except that type must describe a BaseListModel
     * subtype and onSuccess receives that list model.
     */
    protected void doPostList(final Type type, String url, Map<String, String> params, final int action, String jsonString) {
        Call<ResponseBody> call = coreApi.doPost(url, addCommonParams(params), jsonString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseListModel baseListModel = gson.fromJson(responseBodyString, type);
                                if (baseListModel.getStatus() != 200) {
                                    baseView.onError(baseListModel.getStatus(), baseListModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseListModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        this.calls.add(call);
    }

    /**
     * GET version of doPost. The params become query data through the API's doGet, and there is no
     * jsonString argument.
     */
    protected void doGet(final Type type, String url, Map<String, String> params, final int action) {
        // A null params map is replaced by an empty one, so the request still goes out with no
        // query fields.
        Call<ResponseBody> call = coreApi.doGet(url, addCommonParams(params));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel baseModel = gson.fromJson(responseBodyString, type);
                                if (baseModel.getStatus() != 200) {
                                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        this.calls.add(call);
    }

    /**
     * GET request whose reply is parsed as a BaseListModel. Status handling and error codes match
     * doGet.
     */
    protected void doGetList(final Type type, String url, Map<String, String> params, final int action) {
        Call<ResponseBody> call = coreApi.doGet(url, addCommonParams(params));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseListModel baseModel = gson.fromJson(responseBodyString, type);
                                if (baseModel.getStatus() != 200) {
                                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        this.calls.add(call);
    }

    /**
     * Sends params as a JSON object and parses the reply as a BaseListModel. For example params
     * {"page":"1"} becomes the body {"page":"1"}, and a null map becomes {}.
     */
    protected void doJsonListPost(final Type type, String url, Map<String, String> params, final int action, String jsonString) {
        // params are sent as a JSON request body
        String json = new Gson().toJson(addCommonParams(params));
        // The explicit UTF-8 charset in the media type keeps non-ASCII values in params from being
        // sent in another encoding.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // doJsonPost on the API takes the built body together with jsonString, so this call uses a
        // different endpoint method from the form-style helpers.
        Call<ResponseBody> call = coreApi.doJsonPost(url, body, jsonString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseListModel baseListModel = gson.fromJson(responseBodyString, type);
                                if (baseListModel.getStatus() != 200) {
                                    baseView.onError(baseListModel.getStatus(), baseListModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseListModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        this.calls.add(call);
    }

    /**
     * Same JSON-body request as doJsonListPost, but the reply is parsed as a single BaseModel.
     */
    protected void doJsonPost(final Type type, String url, Map<String, String> params, final int action, String jsonString) {
        // Every value goes out as a JSON string, because the map is typed String to String.
        // Numbers must already be text in params.
        String json = new Gson().toJson(addCommonParams(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<ResponseBody> call = coreApi.doJsonPost(url, body, jsonString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel baseModel = gson.fromJson(responseBodyString, type);
                                if (baseModel.getStatus() != 200) {
                                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        this.calls.add(call);
    }


    /**
     * Like doJsonPost, but the caller builds the RequestBody, for example with jsonBody, so nested
     * objects or non-string fields can be sent. No common-parameter handling happens here.
     */
    protected void doJsonPost2(final Type type, String url, RequestBody body, final int action, String jsonString) {
        // The body is sent unchanged, so the caller sets its content type and encoding.
        Call<ResponseBody> call = coreApi.doJsonPost(url, body, jsonString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel baseModel = gson.fromJson(responseBodyString, type);
                                if (baseModel.getStatus() != 200) {
                                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                                } else {
                                    baseView.onSuccess(baseModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        this.calls.add(call);
    }

    /**
     * 单文件  multipart/form-data请求
     * @param type 文件上传成功后返回数据类型
     * @param file  要上传的文件
     * @param baseView  回调返回值
     * @param action 动作
     */
    public void doPostFile(final Type type, File file, final BaseView baseView,final int action) {
        // Uses a fresh API instance instead of coreApi. The Call is still recorded in calls, so
        // cancel reaches it.
        RetrofitApi apiFile = RetrofitService.createRetrofitService(RetrofitApi.class);
        MediaType octetStream = MediaType.parse("application/octet-stream");
        // The file content is streamed as raw octet-stream bytes. The file must exist and be
        // readable when the body is written, not when this line runs.
        RequestBody requestFile = RequestBody.create(octetStream, file);
        MediaType textType = MediaType.parse("multipart/form-data");
        // The file content goes in the multipart field named files, with the file's own name as
        // the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        // The file name is sent as a text part twice, in face and in path, next to the fixed
        // prefix part. The order of these arguments must match the upload method's parameter order
        // on the API.
        RequestBody face = RequestBody.create(textType, file.getName());
        RequestBody prefix = RequestBody.create(textType,"member_doc");
        // This part is sent with empty content, not left out.
        RequestBody concatString = RequestBody.create(textType,"");
        RequestBody path = RequestBody.create(textType,file.getName());
        Call<ResponseBody> call = apiFile.upload(body, face, prefix, concatString,path);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String responseBodyString = response.body().string();
                            // Logs the raw reply before parsing, so the body appears in the log
                            // even when parsing fails.
                            Log.e("PostFile据返回",responseBodyString);
                            try {
                                Gson gson = new Gson();
                                BaseModel baseModel = gson.fromJson(responseBodyString, type);
                                if (baseModel.getStatus() != 200) {
                                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                                } else {
                                    // A successful upload goes to onFileSuccess, not onSuccess, so
                                    // the view can handle it apart from ordinary requests.
                                    // Failures use the same onError paths as the other helpers.
                                    baseView.onFileSuccess(baseModel, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * 文件下载
     * @param fileUrl 文件的路径
     * @param storagePath 存储的本地路径
     * @param baseView  回调返回值
     * @param action 动作
     */
    public void doFileDownload(String fileUrl,final String storagePath, final String fileNmae, final BaseView baseView,final int action) {


        // Creates the target directory, with any missing parents, before the request starts. The
        // mkdirs result is not checked, so a directory that cannot be made only shows up later as
        // a write failure.
        File downloadFile = new File(storagePath + "/");
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }



        // Sets a handler through ProgressHelper before the download call is created. Its
        // onProgress passes values to the view in the order contentLength, bytesRead.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // The view's progress method gets the total first and the bytes read second.
                // Despite its name, it is fed download progress here.
                baseView.onFileUploadProgress(contentLength,bytesRead,action);
                if (done){
                    // done only adds a log line. Completion reaches the view through onSuccess
                    // after the file is written.
                    Log.e("done","--->"+"完成");
                }
            }
        });

        // The response is not checked against HTTP 200 before writing, and any body that is
        // present is saved as the file.
        Call<ResponseBody> call = coreApi.fileDownload(fileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The saved path is storagePath, a slash, then the file name. For example
                    // "/sdcard/app" and "a.pdf" give "/sdcard/app/a.pdf", and an existing file
                    // there is overwritten.
                    File future = new File(storagePath + "/" + fileNmae);
                    // A non-200 reply has no body: it fails like a broken download.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    InputStream in = response.body().byteStream();
                    // Opening the output stream, reading and writing all throw IOException, which
                    // the catch below turns into the failure callback.
                    FileOutputStream fileOutputStream = new FileOutputStream(future);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(in);

                    int byteCount = 0;
                    byte[] bytes = new byte[1024];

                    // Copies the body in reads of at most 1024 bytes until read returns -1. For
                    // example a 2,500-byte body takes at least three writes.
                    while ((byteCount = bufferedInputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, byteCount);
                        // Flushing after each chunk pushes the written bytes to the file as they
                        // arrive, not only at close.
                        fileOutputStream.flush();
                    }
                    // The streams are closed after the copy loop and before the success callback,
                    // so the file is complete when the view is told.
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    in.close();

                    FileModel fileModel=new FileModel();
                    // Success is reported with status 0 and the saved path in url. The parsed
                    // request helpers treat status 200 as success instead, so a view handling both
                    // must check for each.
                    fileModel.setStatus(0);
                    fileModel.setMessage("下载完成");
                    fileModel.setUrl(storagePath + "/" + fileNmae);
                    baseView.onSuccess(fileModel,action);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Any I/O failure, including the missing-body case above, is reported as
                    // status -1 with a fixed failure message. The exception's own message is not
                    // passed on.
                    BaseModel baseModel = new BaseModel();
                    baseModel.setStatus(-1);
                    baseModel.setMessage("下载失败");
                    baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures use the same status -1 and message as write failures, so the
                // view cannot tell the two apart.
                BaseModel baseModel = new BaseModel();
                baseModel.setStatus(-1);
                baseModel.setMessage("下载失败");
                baseView.onError(baseModel.getStatus(), baseModel.getMessage(), action);
            }
        });
        // Recorded like the other calls, so cancel can stop a download in progress.
        calls.add(call);
    }

    /**
     * Replaces null with an empty HashMap. A non-null map is returned as the same instance with
     * nothing added, so any changes made here would reach the caller's map.
     */
    public Map<String, String> addCommonParams(Map<String, String> params) {
        if (params == null)
            params = new HashMap<>();
        return params;
    }

    /**
     * Builds a UTF-8 JSON body from any object for use with doJsonPost2.
     */
    public static RequestBody jsonBody(Object object) {
        // The logged text comes from a plain Gson. The sent body below is serialized again with a
        // date format, so Date fields in the log can differ from what is sent.
        String json = new Gson().toJson(object);
        Log.e("jsonBody=",json);
        // Date fields are written as "yyyy-MM-dd HH:mm:ss" text. Other fields follow Gson's
        // default rules.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(object));
    }

    /**
     * Cancels every Call this presenter has recorded, finished or not. The list is not cleared, so
     * later requests are added to the same list and a repeat cancel walks it all again.
     */
    public void cancel() {
        for (Call call : this.calls) {
            // Calls that are already cancelled are skipped. Cancelling a finished call has no
            // effect on results already delivered to the view.
            if (call.isCanceled())
                continue;
            call.cancel();
        }
    }
}
