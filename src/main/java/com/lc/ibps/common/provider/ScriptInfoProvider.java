/*
 * Manages script info records through ScriptInfoDao. Before a script is used, it checks that a
 * named class exists, that a Spring bean of that class exists, and that the class has a public
 * method with the given name, return type and parameter types. validation resolves the class, then
 * the bean, then scans the class's public methods using typeNames, parametersMatch and
 * typeMatches, and stops at the first match.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IScriptInfoMgrService;
import com.lc.ibps.common.api.IScriptInfoService;
import com.lc.ibps.common.script.persistence.dao.ScriptInfoDao;
import com.lc.ibps.common.script.persistence.entity.ScriptInfoPo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

import net.sf.json.JSONArray;

import org.springframework.context.ApplicationContext;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class ScriptInfoProvider extends BaseProvider implements IScriptInfoService, IScriptInfoMgrService {
	private final ScriptInfoDao scriptInfoDao;
	private final ApplicationContext applicationContext;

	@Override
	public APIResult<Void> save(ScriptInfoPo scriptInfoPo, BindingResult validResult) {
		return save(scriptInfoDao, scriptInfoPo, validResult);
	}

	@Override
	public APIResult<APIPageList<ScriptInfoPo>> query(APIRequest apiRequest) {
		return query(scriptInfoDao, apiRequest);
	}

	@Override
	public APIResult<ScriptInfoPo> get(String scriptInfoId) {
		return success(scriptInfoDao.findById(scriptInfoId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] scriptInfoIds) {
		scriptInfoDao.deleteAllByIdInBatch(List.of(scriptInfoIds));
		return success(null);
	}

	@Override
	public APIResult<Void> validation(String className, String methodName, String classInsName, String returnType, String argument) {
		Class<?> type;
		try {
			type = Class.forName(className);
		} catch (ClassNotFoundException e) {
			return fail("类不存在：" + className);
		}
		if (!applicationContext.containsBean(classInsName) || !type.isInstance(applicationContext.getBean(classInsName))) {
			return fail("实例不存在或不是该类的实例：" + classInsName);
		}
		List<String> parameterTypes = typeNames(argument);
		for (Method method : type.getMethods()) {
			if (method.getName().equals(methodName) && typeMatches(method.getReturnType(), returnType) && parametersMatch(method, parameterTypes)) {
				return success(null);
			}
		}
		return fail("没有匹配的公共方法：" + methodName);
	}

	/** The type names of a JSON array such as ["java.lang.String","int"]; none when blank. */
	static List<String> typeNames(String argument) {
		List<String> names = new ArrayList<>();
		if (StringUtils.hasText(argument)) {
			JSONArray.fromObject(argument).forEach(name -> names.add(String.valueOf(name)));
		}
		return names;
	}

	/**
	 * The parameter count must match first, then each position. A name may be the full or the
	 * simple class name, so "java.lang.String" and "String" both match String, and primitives
	 * match by name, such as "int".
	 */
	static boolean parametersMatch(Method method, List<String> typeNames) {
		Class<?>[] types = method.getParameterTypes();
		if (types.length != typeNames.size()) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			if (!typeMatches(types[i], typeNames.get(i))) {
				return false;
			}
		}
		return Modifier.isPublic(method.getModifiers());
	}

	/**
	 * For arrays, the name must be the JVM form, such as "[I", or the simple form, such as
	 * "int[]".
	 */
	private static boolean typeMatches(Class<?> type, String name) {
		return type.getName().equals(name) || type.getSimpleName().equals(name);
	}
}
