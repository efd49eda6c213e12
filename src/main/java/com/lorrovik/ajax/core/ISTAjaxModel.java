package com.lorrovik.ajax.core;

/**
 * ST Ajax : 标记Model类接口
 * 
 * 使用说明:
 * 1. 将Model的类,实现本接口,就能被STAjax框架处理,包括生成javascript和执行相关方法
 */
public interface ISTAjaxModel {

}
