/*
 * Declares the Spring MVC REST contract for menu resources under the /auth/resources prefix. It
 * covers role and user authorization trees, tree and menu reads, and lookups by id, parent or URL.
 * It also covers reordering, moving, XML export and import, batch removal and per-user favorite
 * menus. With @Validated on the interface, Spring checks the @NotBlank, @NotEmpty and @NotNull
 * marks on parameters before an implementation runs, and a failure reports the message key given
 * in braces. Every endpoint except exportXml wraps its payload in APIResult, and each method path
 * is joined to the prefix, e.g. /auth/resources/getMenuData.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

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

/**
 * 模块的 提供接口
 */
@Validated
@RequestMapping(value = "/auth/resources")
@RestController
public interface IResourcesService {

	/**
	* 方法描述： 更新角色的资源授权。
	* @param roleId
	* @param systemId
	* @param resIds
	* @return
	*/
	@RequestMapping(value = "/updateResource", method = RequestMethod.POST)
	public APIResult<Void> updateResource(@NotBlank(message = "{com.lc.ibps.org.roleId}") @RequestParam(name = "roleId", required = true) String roleId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId,
			@NotEmpty(message = "{com.lc.ibps.common.provider.ResourcesProvider.resIds}") @RequestParam(name = "resIds", required = true) String[] resIds);

	/**
	* 方法描述： 查询角色树授权树。
	* @param roleId
	* @param systemId
	* @return
	*/
	@RequestMapping(value = "/findRoleResTreeChecked", method = RequestMethod.GET)
	public APIResult<List<ResourcesPo>> findRoleResTreeChecked(@NotBlank(message = "{com.lc.ibps.org.roleId}") @RequestParam(name = "roleId", required = true) String roleId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId);

	/**
	* 方法描述：获取树的数据
	* @param systemId
	* @return
	*/
	@RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
	public APIResult<List<ResourcesPo>> getTreeData(@RequestParam(name ="systemId", required = false, defaultValue = "1") String systemId);
	
	/**
	 * Reads menu data for one subsystem. Unlike getTreeData, which falls back to systemId "1" when
	 * the parameter is absent, this endpoint requires a non-blank systemId, so a missing or
	 * whitespace-only value is rejected instead of defaulted.
	 */
	@RequestMapping(value = "/getMenuData", method = RequestMethod.GET)
	public APIResult<List<ResourcesPo>> getMenuData(@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId);
	
	/**
	 * Lists the resources under parentId within systemId, and both keys must be non-blank. The
	 * next endpoint takes the same pair of keys but returns a single ResourcesPo instead of a
	 * list.
	 */
	@RequestMapping(value = "/findByParentIdAndSystemId", method = RequestMethod.GET)
	public APIResult<List<ResourcesPo>> findByParentIdAndSystemId(@NotBlank(message = "{com.lc.ibps.common.parentId}") @RequestParam(name = "parentId", required = true) String parentId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId);
	
	/**
	 * Takes the same parentId and systemId pair as findByParentIdAndSystemId but yields one
	 * ResourcesPo, not a list.
	 */
	@RequestMapping(value = "/findParentResourcesByParentId", method = RequestMethod.GET)
	public APIResult<ResourcesPo> findParentResourcesByParentId(@NotBlank(message = "{com.lc.ibps.common.parentId}") @RequestParam(name = "parentId", required = true) String parentId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId);
	
	/**
	 * Looks a resource up by url alone, with no systemId. A blank url fails validation with the
	 * auth url message key.
	 */
	@RequestMapping(value = "/getByUrl", method = RequestMethod.GET)
	public APIResult<ResourcesPo> getByUrl(@NotBlank(message = "{com.lc.ibps.org.auth.url}") @RequestParam(name = "url", required = true) String url);
	
	/**
	 * Fetches one resource by resourceId. The same resourceId message key is used by saveMove,
	 * exportXml, importXml, remove and the favorites endpoints, so a blank id produces the same
	 * error text on all of them.
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<ResourcesPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceId", required = true) String resourceId);  
	
	/**
	* 方法描述： 获取默认的模块信息
	* @param parentId 父ID
	* @param systemId
	* @param menuUrl
	* @return ResourcesPo
	*/
	@RequestMapping(value = "/getDefaultResources", method = RequestMethod.GET)
	public APIResult<ResourcesPo> getDefaultResources(@RequestParam(name ="parentId", required = false) String parentId,
			@RequestParam(name ="systemId", required = false) String systemId,
			@NotBlank(message = "{com.lc.ibps.common.provider.ResourcesProvider.menuUrl}") @RequestParam(name = "menuUrl", required = true) String menuUrl);
	
	/**
	 * Saves a new order for the given resource ids, in the order the array holds them. An empty
	 * array is rejected.
	 */
	@RequestMapping(value = "/sortSave", method = RequestMethod.POST)
	public APIResult<Void> sortSave(@NotEmpty(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceIds}") @RequestParam(name = "resourceIds", required = true) String[] resourceIds);
	
	/**
	 * Moves resourceId to destinationId within systemId. All three values are required, must be
	 * non-blank, and arrive as request parameters rather than a JSON body.
	 */
	@RequestMapping(value = "/saveMove", method = RequestMethod.POST)
	public APIResult<Void> saveMove(@NotBlank(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceId", required = true) String resourceId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId,
			@NotBlank(message = "{com.lc.ibps.common.provider.ResourcesProvider.destinationId}") @RequestParam(name = "destinationId", required = true) String destinationId);
	
	/**
	 * Exports the resource named by resourceId and systemId. It declares no APIResult return, so
	 * whatever the client receives comes from the implementation rather than from this signature.
	 */
	@RequestMapping(value = "/exportXml", method = RequestMethod.GET)
	void exportXml(@NotBlank(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceId", required = true) String resourceId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true)  String systemId);
	
	/**
	 * Imports an uploaded multipart part named file under resourceId in systemId, and the file
	 * must be present. cover binds false unless the request sends cover=true, so omitting it gives
	 * false.
	 */
	@RequestMapping(value = "/importXml", method = RequestMethod.POST)
	public APIResult<Void> importXml(@NotNull(message = "{com.lc.ibps.common.file}") @RequestParam(name = "file", required = true)  MultipartFile file,
			@NotBlank(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceId", required = true) String resourceId,
			@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true)  String systemId,
			@RequestParam(name = "cover", required = false, defaultValue = "false") boolean cover);
	
	/**
	* 方法描述： 批量删除记录。
	* @param resourceIds
	* @param cascade
	* @return
	*/
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceIds", required = true) String[] resourceIds,
			@RequestParam(name = "cascade", required = false, defaultValue = "false") boolean cascade);
	
	/**
	* 方法描述：获取我收藏的菜单数据
	* @param systemId
	* @return
	*/
	@RequestMapping(value = "/getMenuFavorites", method = RequestMethod.GET)
	public APIResult<List<ResourcesPo>> getMenuFavorites(@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId);
	
	/**
	* 方法描述： 保存收藏菜单
	* @param nodeIds 收藏菜单的ID
	* @return
	*/
	@RequestMapping(value = "/saveFavorites", method = RequestMethod.POST)
	public APIResult<Void> saveFavorites(@NotEmpty(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceIds", required = true) String[] nodeIds);
	
	/**
	* 方法描述：取消收藏菜单
	* @param nodeIds 收藏菜单的ID
	* @return
	*/
	@RequestMapping(value = "/removeFavorites", method = RequestMethod.POST)
	public APIResult<Void> removeFavorites(@NotEmpty(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceIds", required = true) String[] nodeIds);
	
	/**
	* 方法描述：我的收藏菜单排序
	* @param resourceIds
	* @param sort  排序动作
	* @return
	*/
	@RequestMapping(value = "/sortFavorites", method = RequestMethod.POST)
	public APIResult<Void> sortFavorites(@NotEmpty(message = "{com.lc.ibps.common.provider.ResourcesProvider.resourceId}") @RequestParam(name = "resourceIds", required = true) String[] resourceIds,
			@RequestParam(name = "sort", required = false) String sort);
	
	/**
	 * Accepts only a non-blank systemId and no resource or node id.
	 */
	@RequestMapping(value = "/updateNode", method = RequestMethod.POST)
	public APIResult<Void> updateNode(@NotBlank(message = "{com.lc.ibps.org.auth.systemId}") @RequestParam(name = "systemId", required = true) String systemId);

	/**
	* 方法描述： 查询用户资源授权树。
	* @return List<ResourcesPo>
	*/
	@RequestMapping(value = "/findUserResTreeChecked", method = RequestMethod.GET)
	public APIResult<List<ResourcesPo>> findUserResTreeChecked();
}
