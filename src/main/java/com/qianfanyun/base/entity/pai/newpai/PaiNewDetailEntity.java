package com.qianfanyun.base.entity.pai.newpai;

/**
 * A pai (moment) post's detail.
 */
public class PaiNewDetailEntity {
}
