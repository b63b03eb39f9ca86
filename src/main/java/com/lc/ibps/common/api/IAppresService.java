/*
 * Declares the read and tree-maintenance endpoints for app resources under /auth/appres, the same
 * base path as the save endpoint in IAppresMgrService. Most endpoints take plain request
 * parameters and return an APIResult wrapper; exportXml returns void, so it gives no result object
 * back. Optional parameters fall back to fixed defaults when absent: systemId to "app", and
 * cascade and cover to false. The ids for sortSave bind to a String[], so appresIds=a,b,c arrives
 * as ["a","b","c"] in that order.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.app.persistence.entity.AppresPo;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Validated
@RequestMapping("/auth/appres")
@RestController
public interface IAppresService {
	/**
	 * A request without systemId asks for the tree of system "app". No other filter can be passed
	 * to this GET.
	 */
	@RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
	public APIResult<List<AppresPo>> getTreeData(@RequestParam(required = false, defaultValue = "app", name="systemId") String systemId) ;
	
	/**
	 * 根据ID获取数据对象
	 *
	 * @param appresId 主键ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<AppresPo> get(@NotBlank(message="{com.lc.ibps.common.provider.AppresProvider.appresId}") @RequestParam(name="appresId", required=true) String appresId) ;
	
	/**
	 * 删除<br>根据ID删除
	 *
	 * @param appresId	主键ID
	 * @param cascade 是否级联删除资源目录
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.AppresProvider.appresId}") @RequestParam(name="appresId", required=true) String appresId, @RequestParam(required = false, defaultValue = "false", name="cascade") boolean cascade) ;
	
	/**
	 * 获取资源权限树对象
	 *
	 * @return List<AppresPo>
	 */
	@RequestMapping(value = "/getRolResTreeChecked", method = RequestMethod.GET)
	public APIResult<List<AppresPo>> getRolResTreeChecked(@NotEmpty(message="{com.lc.ibps.common.provider.AppresProvider.roleId}") @RequestParam(name="roleId", required=true) String roleId) ;
	
	/**
	 * 导出资源XML
	 *
	 * @param appresId 主键ID
	 * @param systemId 系统ID
	 */
	@RequestMapping(value = "/exportXml", method = RequestMethod.GET)
	public void exportXml(@NotEmpty(message="{com.lc.ibps.common.provider.AppresProvider.appresId}") @RequestParam(name="appresId", required=true) String appresId, @RequestParam(required = false, defaultValue = "app", name="systemId") String systemId) ;
	
	/**
	 * 导入资源XML
	 *
	 * @param appresId 主键ID
	 * @param cover 是否覆盖
	 * @param file 导入文件
	 */
	@RequestMapping(value = "/importXml", method = RequestMethod.POST)
	public APIResult<Void> importXml(@NotEmpty(message="{com.lc.ibps.common.provider.AppresProvider.appresId}") @RequestParam(name="appresId", required=true) String appresId, @RequestParam(required = false, defaultValue = "false", name="cover") Boolean cover, @NotNull(message = "{com.lc.ibps.common.file}") @RequestParam(name = "file", required = true) MultipartFile file) ;
	
	/**
	 * 保存排序
	 *
	 * @param appresIds 排序后的主键IDs
	 */
	@RequestMapping(value = "/sortSave", method = RequestMethod.POST)
	public APIResult<Void> sortSave(@NotEmpty(message="{com.lc.ibps.common.provider.AppresProvider.appresIds}") @RequestParam(name="appresIds", required=true) String[] appresIds) ;
	
	/**
	 * 移动节点
	 * @param appresId		移动的节点
	 * @param destinationId	目标节点
	 */
	@RequestMapping(value = "/saveMove", method = RequestMethod.POST)
	public APIResult<Void> saveMove(@NotBlank(message="{com.lc.ibps.common.provider.AppresProvider.appresId}") @RequestParam(name="appresId", required=true) String appresId, @NotBlank(message="{com.lc.ibps.common.provider.AppresProvider.destinationId}") @RequestParam(name="destinationId", required=true) String destinationId) ;
	
	/**
	 * 更新整个树
	 */
	@RequestMapping(value = "/updateNode", method = RequestMethod.POST)
	public APIResult<Void> updateNode() ;
	
}
