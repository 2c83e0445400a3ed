/*
 * Wraps a plain List of PindaoBean as pindaos, without the paging data a ModelPageList would
 * carry; null until set.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.bean.PindaoBean;

import java.util.List;

public class PindaoListVO {
	
	private List<PindaoBean> pindaos;

	public List<PindaoBean> getPindaos() {
		return pindaos;
	}

	public void setPindaos(List<PindaoBean> pindaos) {
		this.pindaos = pindaos;
	}
	
}
