/*
 * Declares the read and delete endpoints for area records under /cat/area, the same base path as
 * the save endpoint in IAreaMgrService. The list-style lookups are POSTs that take an APIRequest
 * JSON body as their query input. get and getByAreaKey are GETs keyed by a single parameter that
 * must not be blank, and remove takes an array of ids bound from repeated or comma-separated
 * values.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import com.lc.ibps.common.cat.persistence.model.AreaVo;

import java.util.List;
import java.util.Map;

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
 * 描述：service接口
 * </pre>
 */
@Validated
@RequestMapping("/cat/area")
@RestController
public interface IAreaService {
	/**
	 * <pre> 
	 * 描述：根据条件分页获取数据列表，列表资源
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<AreaPo>> query(@RequestBody(required = true) APIRequest request) ;
	
	/**
	 * The body is required, as it is for query, so a POST without one is rejected before the
	 * method runs. The result is an untyped map rather than a page of AreaPo.
	 */
	@RequestMapping(value = "/getPickerData", method = RequestMethod.POST)
	public APIResult<Map<String, Object>> getPickerData(@RequestBody(required = true) APIRequest request);
	
	/**
	 * Has the same input and output shapes as getPickerData, on its own path.
	 */
	@RequestMapping(value = "/getData", method = RequestMethod.POST)
	public APIResult<Map<String, Object>> getData(@RequestBody(required = true) APIRequest request) ;
	
	/**
	 * Returns AreaVo items in a plain list, without the paging wrapper that query uses.
	 */
	@RequestMapping(value = "/findTreeData", method = RequestMethod.POST)
	public APIResult<List<AreaVo>> findTreeData(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 根据ID获取数据对象
	 *
	 * @param areaId 主键ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<AreaPo> get(@NotBlank(message="{com.lc.ibps.common.provider.AreaProvider.areaId}") @RequestParam(name="areaId", required=true) String areaId) ;
	
	/**
	 * 获取地域对象
	 * 	根据地域编码
	 *
	 * @param key 地域编码
	 * @return
	 */
	@RequestMapping(value = "/getByAreaKey", method = RequestMethod.GET)
	public APIResult<AreaPo> getByAreaKey( @NotBlank(message="{com.lc.ibps.common.key}") @RequestParam(name="key", required=true)  String key) ;

	
	/**
	 * 删除<br>根据ID删除
	 *
	 * @param areaIds	主键IDs
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.AreaProvider.areaIds}") @RequestParam(name="areaIds", required=true) String[] areaIds) ;
}
