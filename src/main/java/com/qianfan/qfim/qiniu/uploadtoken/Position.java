package com.qianfan.qfim.qiniu.uploadtoken;

/**
 * Where an uploaded file is used (the upload token is asked for that place).
 */
public enum Position {
    FORUM
}
