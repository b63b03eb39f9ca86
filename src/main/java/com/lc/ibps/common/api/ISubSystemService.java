package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import java.util.List;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：子系统 服务接口
*  </pre>
 */
@Validated
@RequestMapping("/auth/sub/system/")
@RestController
public interface ISubSystemService {

	/**
     * 根据请求，查询SubSystem
     * @param request
     * @return
     */
	@RequestMapping(value = { "/query" }, method = { RequestMethod.POST })
	public APIResult<APIPageList<SubSystemPo>> query(@RequestBody(required = true) APIRequest request);
	
	
	/**
     * 根据请求，查询SubSystem
     * @param request
     * @return
     */
	@RequestMapping(value = { "/find" }, method = { RequestMethod.POST })
	public APIResult<List<SubSystemPo>> find(@RequestBody(required = true) APIRequest request);
	
	
	/**
	 * 获取当前登录人的子系统列表（有权限的子系统列表）。
	 * @return
	 */
	@RequestMapping(value = { "/findCurrentUserSubSystem" }, method={RequestMethod.GET})
	APIResult<List<SubSystemPo>> findCurrentUserSubSystem();

	/**
	 * 获取所有状态为启用的子系统，无论用户是否有权限都查询
	 * @return
	 */
	@RequestMapping(value = { "/findAllSubSystem" }, method={RequestMethod.GET})
	APIResult<List<SubSystemPo>> findAllSubSystem();
	
	/**
	 * 从子系统机构类型中，获取树形数据
	 * @return
	 */
	@RequestMapping(value = { "/findTreeData" }, method={RequestMethod.GET})
	APIResult<List<SubSystemPo>> findTreeData();
	
	/**
	 * 获取子系统
	 * @param systemId 子系统ID
	 * @return
	 */
	@RequestMapping(value = { "/getSubSystem" }, method={RequestMethod.GET})
	APIResult<SubSystemPo> getSubSystem(@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name="systemId", required=true) String systemId);

	/**
	 * 查询默认的子系统。其定义规则是，取出排序号（sn）最小的（此处是数值最小）的记录。
	 * @param parentId 父节点ID(每个租户下都有一个顶级的子系统节点)
	 * @return
	 */
	@RequestMapping(value = { "/getDefaultSystem" }, method={RequestMethod.GET})
	APIResult<SubSystemPo> getDefaultSystem(@NotBlank(message = "{com.lc.ibps.common.parentId}") @RequestParam(name="parentId", required=true) String parentId);

	/**
	 * 删除子系统实例。
	 * @param systemIds 子系统ID集合
	 * @param cascade 是否级联删除子节点
	 * @return
	 */
	@RequestMapping(value = { "/remove" }, method={RequestMethod.POST})
	APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.SubSystemProvider.systemIds}") @RequestParam(name="systemIds", required=true) String[] systemIds, @RequestParam(required=false, defaultValue="false", name="cascade") boolean cascade);

	
	
}
