package com.netease.yq.common.adsdk.ad.db;

import android.content.ContentValues;

import java.util.List;

/**
 * 基础数据dao类，定义了dao层基本增删改查操作
 */
public abstract class BaseDao<T> {

  /**
   * 为数据表组装字段<br>
   * <br>
   * 本方法用于匹配组装数据表字段，与add或update配合使用
   * @param item T
   * @return ContentValues
   */
  public abstract ContentValues newContentValues(T item);

  /**
   * 校验增删改查的输入参数
   *
   * @param t T
   * @return boolean 校验通过
   */
  public abstract boolean checkItem(T t);

  /**
   * 添加数据
   *
   * @param t T
   * @return long 返回添加成功的记录主键id，失败则-1
   */
  public abstract long addItem(T t);

  /**
   * 修改数据
   *
   * @param t T
   * @return int 返回修改成功的记录条数
   */
  public abstract int updateItem(T t);

  /**
   * 删除数据
   *
   * @param t T
   * @return int 返回删除成功的记录条数
   */
  public abstract int deleteItem(T t);

  /**
   * 查询全部数据
   *
   * @return List<T>
   */
  public abstract List<T> queryItems();

  /**
   * 关闭dao连接对象
   */
  public abstract void close();

}
