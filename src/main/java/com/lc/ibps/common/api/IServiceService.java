/*
 * Declares the REST contract for service definitions under /serv/service. It covers a tree read,
 * load and batch removal by id, parsing a service from a URL, adding or loading a WSDL, and test
 * calls. It also has node-definition variants of parse and test. Saving is declared in
 * IServiceMgrService, which maps to the same prefix.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.serv.persistence.entity.ServicePo;

import java.util.List;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RequestMapping(value = "/serv/service")
@RestController
public interface IServiceService {

	/**
	 * localNeeded is an optional Boolean with no default, so when the request omits it the
	 * implementation receives null, not false.
	 */
	@RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
	public APIResult<List<ServicePo>> getTreeData(@RequestParam(name = "localNeeded", required = false) Boolean localNeeded);

	/**
	* 方法描述：通过ID查询数据
	* @param serviceId  服务ID
	* @return
	*/
	@RequestMapping(value = "/load", method = RequestMethod.GET)
	public APIResult<ServicePo> load(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.serviceId}") @RequestParam(name = "serviceId", required = true) String serviceId);
	
	/**
	* 方法描述：根据IDS批量删除
	* @param serviceIds
	* @return
	*/
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.serviceIds}") @RequestParam(name = "serviceId", required = true) String[] serviceIds);
	
	
	/**
	 * 
	 * <pre>
	 * 描述：解析服务配置
	 * </pre>
	 * @param url
	 * @param method
	 * @param type
	 * @param parentId
	 * @return
	 */
	@RequestMapping(value = "/parseService", method = RequestMethod.POST)
	public APIResult<Void> parseService(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.url}") @RequestParam(name = "url", required = true) String url,
			@RequestParam(name = "method", required = false) String method,
			@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.type}") @RequestParam(name = "type", required = true) String type,
			@RequestParam(name = "parentId", required = false) String parentId);
	
	/**
	 * 
	 * <pre>
	 * 描述：添加WebService
	 * </pre>
	 * @param wsdl
	 * @param type
	 * @param parentId
	 * @return
	 */
	@RequestMapping(value = "/addWsdl", method = RequestMethod.POST)
	public APIResult<List<ServicePo>> addWsdl(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.wsdl}") @RequestParam(name = "wsdl", required = true) String wsdl,
			@RequestParam(name = "type", required = false) String type,
			@RequestParam(name = "parentId", required = false) String parentId);
	
	/**
	 * 
	 * <pre>
	 * 描述：加载WebService wsdl
	 * </pre>
	 * @param wsdl
	 * @param type
	 * @param parentId
	 * @return
	 */
	@RequestMapping(value = "/loadWsdl", method = RequestMethod.POST)
	public APIResult<List<ServicePo>> loadWsdl(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.wsdl}") @RequestParam(name = "wsdl", required = true) String wsdl,
			@RequestParam(name = "type", required = false) String type,
			@RequestParam(name = "parentId", required = false) String parentId);
	
	/**
	 * 
	 * @描述：测试服务
	 * @param data
	 * @return APIResult<Object>
	 */
	@RequestMapping(value = "/testService", method = RequestMethod.POST)
	public APIResult<Object> testService(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.data}") @RequestParam(name = "data", required = true) String data);
	
	/**
	 * A narrower form of parseService: url is required and non-empty, method is optional, and
	 * neither type nor parentId is accepted.
	 */
	@RequestMapping(value = "/parseService4NodeDef", method = RequestMethod.POST)
	public APIResult<Void> parseService4NodeDef(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.url}") @RequestParam(name = "url", required = true) String url,
			@RequestParam(name = "method", required = false)  String method);
	
	/**
	 * Same contract as testService: one non-empty data string goes in, and an untyped Object comes
	 * back inside the APIResult.
	 */
	@RequestMapping(value = "/testService4NodeDef", method = RequestMethod.POST)
	public APIResult<Object> testService4NodeDef(@NotEmpty(message = "{com.lc.ibps.common.provider.ServiceProvider.data}") @RequestParam(name = "data", required = true) String data);
	
}
