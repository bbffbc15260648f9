package com.dravedor.core;

 public class CustomRelativelayout$Holder {
		private DiyAdInfo diyAdInfo;
		final CustomRelativelayout owner;
		CustomRelativelayout$Holder(CustomRelativelayout owner,DiyAdInfo diyAdInfo){
			this.owner = owner;
			this.diyAdInfo = diyAdInfo;
		}
		public void executeNext(){
			owner.doNext(diyAdInfo);
		}
	}
