package com.qianfanyun.base.wedgit.expression;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded expression (表情) packs. The list of packs is saved as JSON in
 * files/expression/classifications.json and read on first use; with no saved list there are no
 * packs.
 */
public class ExpressionManager {

    public static final String DIR = "expression";

    public static final String LIST_FILE = "classifications.json";

    /**
     * How a picture path of a downloaded pack begins (an absolute path under files/expression);
     * paths of the packs shipped in the assets are relative.
     */
    public static final String LOCAL_PATH = "/";

    public static ExpressionManager instance;

    public List<ExpressionClassification> classifications;

    public static synchronized ExpressionManager getInstance() {
        if (instance == null) {
            instance = new ExpressionManager();
        }
        return instance;
    }

    public synchronized List<ExpressionClassification> getClassifications() {
        if (classifications == null) {
            classifications = load(LoginStateUtil.getContext());
        }
        return classifications;
    }

    public static List<ExpressionClassification> load(Context context) {
        File file = new File(new File(context.getFilesDir(), DIR), LIST_FILE);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                List<ExpressionClassification> list = JSON.parseArray(out.toString("UTF-8"), ExpressionClassification.class);
                if (list != null) {
                    return list;
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }
}
