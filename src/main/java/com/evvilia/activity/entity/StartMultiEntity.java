/*
 * Bundles a list of module items with an InitStartEntity so both travel as one value. The
 * constructor sets both, and each setter replaces one on its own. Neither is copied or
 * null-checked, so the list stays shared with the caller.
 */
package com.evvilia.activity.entity;

import com.qianfanyun.base.entity.InitStartEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

public class StartMultiEntity {
  private List<ModuleItemEntity> adListEntity;
  private InitStartEntity initStartEntity;

  public StartMultiEntity(List<ModuleItemEntity> adListEntity, InitStartEntity initStartEntity) {
    this.adListEntity = adListEntity;
    this.initStartEntity = initStartEntity;
  }

  public List<ModuleItemEntity> getAdListEntity() {
    return adListEntity;
  }

  public InitStartEntity getInitStartEntity() {
    return initStartEntity;
  }

  public void setAdListEntity(List<ModuleItemEntity> adListEntity) {
    this.adListEntity = adListEntity;
  }

  public void setInitStartEntity(InitStartEntity initStartEntity) {
    this.initStartEntity = initStartEntity;
  }
}
